https://images.example/imagestatus/pictures/friendship-1.png
https://images.example/imagestatus/pictures/friendship-2.png
