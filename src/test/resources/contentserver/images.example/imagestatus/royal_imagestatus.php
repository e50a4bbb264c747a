https://images.example/imagestatus/pictures/royal-1.png
https://images.example/imagestatus/pictures/royal-2.png
