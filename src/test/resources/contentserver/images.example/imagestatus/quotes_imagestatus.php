https://images.example/imagestatus/pictures/quotes-1.png
https://images.example/imagestatus/pictures/quotes-2.png
